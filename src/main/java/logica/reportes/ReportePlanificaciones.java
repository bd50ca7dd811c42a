/*
 * Pairs each actividad with every estudiante of the apoderado in the same curso, ordered by date,
 * then estudiante, then actividad.
 */
package logica.reportes;

import orm.Apoderado;

public class ReportePlanificaciones extends Reporte {
    public ReportePlanificaciones(Apoderado apoderado) {
        super("Planificaciones", "estudiante asignatura tipo fecha",
                "select e.nombre, s.nombre, a.tipo, a.fecha from Actividad a join a.asignatura s, Estudiante e "
                + "where e.curso = s.curso and e.apoderado.id = ?1 order by a.fecha, e.id, a.id", apoderado.id);
    }
}
