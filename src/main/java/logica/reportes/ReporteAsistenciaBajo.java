/*
 * Lists estudiantes whose attendance percentage is strictly below the given limit; with 75, a
 * student at exactly 75.0 is left out.
 */
package logica.reportes;

public class ReporteAsistenciaBajo extends Reporte {
    public ReporteAsistenciaBajo(int porcentaje) {
        super("Asistencia bajo " + porcentaje + "%", "nombre rut curso asistencia",
                "select e.nombre, e.rut, concat(c.nivel, c.letra), " + ASISTENCIA + " "
                + "from Asistencia a join a.estudiante e left join e.curso c group by e.id, e.nombre, e.rut, c.nivel, c.letra "
                + "having " + ASISTENCIA + " < ?1 order by e.id", (double) porcentaje);
    }
}
