/*
 * Lists every nota in one profesor's asignaturas, with curso and estudiante, in nota id order; the
 * left join keeps asignaturas without curso.
 */
package logica.reportes;

import orm.Profesor;

public class ReporteNotasProfesor extends Reporte {
    public ReporteNotasProfesor(Profesor profesor) {
        super("Notas del profesor", "asignatura curso estudiante valor",
                "select s.nombre, concat(c.nivel, c.letra), e.nombre, n.valor from Nota n join n.asignatura s "
                + "left join s.curso c join n.estudiante e where s.profesor.id = ?1 order by n.id", profesor.id);
    }
}
