/*
 * Lists each estudiante and asignatura whose average nota is below 4.0; an average of exactly 4.0
 * is not listed.
 */
package logica.reportes;

public class ReporteReprobando extends Reporte {
    public ReporteReprobando() {
        super("Reprobando", "estudiante rut curso asignatura promedio",
                "select e.nombre, e.rut, concat(c.nivel, c.letra), s.nombre, avg(n.valor) from Nota n join n.estudiante e "
                + "left join e.curso c join n.asignatura s group by e.id, e.nombre, e.rut, c.nivel, c.letra, s.id, s.nombre "
                + "having avg(n.valor) < ?1 order by e.id, s.id", 4.0);
    }
}
