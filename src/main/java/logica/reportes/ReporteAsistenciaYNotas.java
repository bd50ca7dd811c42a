/*
 * Builds one estudiante's report from two queries joined into a single table: a first row with the
 * attendance percentage, then one row per asignatura with the average nota, ordered by asignatura
 * id.
 */
package logica.reportes;

import java.util.Arrays;
import java.util.stream.Stream;

import logica.Listas;
import orm.Estudiante;

public class ReporteAsistenciaYNotas extends Reporte {
    public ReporteAsistenciaYNotas(Estudiante estudiante) {
        super("Asistencia y notas", "concepto valor", Stream.concat(
                Arrays.stream(Listas.tabla("select 'asistencia', " + ASISTENCIA + " "
                + "from Asistencia a where a.estudiante.id = ?1", estudiante.id)),
                Arrays.stream(Listas.tabla("select s.nombre, avg(n.valor) from Nota n join n.asignatura s "
                + "where n.estudiante.id = ?1 group by s.id, s.nombre order by s.id", estudiante.id)))
                .toArray(String[][]::new));
    }
}
