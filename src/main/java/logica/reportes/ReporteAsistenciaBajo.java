package logica.reportes;

public class ReporteAsistenciaBajo extends Reporte {
    public ReporteAsistenciaBajo(int porcentaje) {
        super("Asistencia bajo " + porcentaje + "%", "nombre rut curso asistencia",
                "select e.nombre, e.rut, concat(c.nivel, c.letra), avg(case when a.asistio = true then 100.0 else 0.0 end) "
                + "from Asistencia a join a.estudiante e left join e.curso c group by e.id, e.nombre, e.rut, c.nivel, c.letra "
                + "having avg(case when a.asistio = true then 100.0 else 0.0 end) < ?1 order by e.id", (double) porcentaje);
    }
}
