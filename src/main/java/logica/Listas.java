/*
 * Read-only queries that return database rows as text, used by the list services and by Reporte.
 * tabla runs JPQL with positional parameters in its own EntityManager and turns each row into
 * strings; lista keeps the first column. The public methods are fixed queries ordered by id,
 * filtered by the id of the entity passed in when one is.
 */
package logica;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import orm.*;

public class Listas {
    /** Una fila de textos por resultado de la consulta, con sus parámetros ?1, ?2... */
    public static String[][] tabla(String jpql, Object... parametros) {
        // Each call opens its own EntityManager and closes it in finally, so no entity stays
        // managed after the call.
        EntityManager em = ExNihilo.EMF.createEntityManager();
        try {
            Query q = em.createQuery(jpql);
            // Parameters bind to ?1, ?2 in order, so callers pass them in the order they appear in
            // the query.
            for (int i = 0; i < parametros.length; i++) q.setParameter(i + 1, parametros[i]);
            // A row of several columns arrives as Object[] and a single column as the bare value,
            // which is wrapped so both become String arrays; dates print as year-month-day and
            // null becomes the text null.
            return ((List<?>) q.getResultList()).stream().map(f -> Arrays.stream(f instanceof Object[] a ? a : new Object[] {f})
                    .map(v -> v instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format(v) : String.valueOf(v))
                    .toArray(String[]::new)).toArray(String[][]::new);
        } finally {
            em.close();
        }
    }

    /**
     * Only the first column of each row is kept, so the queries passed here select a single value.
     */
    static String[] lista(String jpql, Object... parametros) {
        return Arrays.stream(tabla(jpql, parametros)).map(f -> f[0]).toArray(String[]::new);
    }

    public static String[] listaCursos() {
        // Level and letter join into one code, 1 and A giving 1A.
        return lista("select concat(c.nivel, c.letra) from Curso c order by c.id");
    }

    public static String[][] listaActividades(Asignatura asignatura) {
        return tabla("select a.id, a.fecha, a.tipo from Actividad a where a.asignatura.id = ?1 order by a.id", asignatura.id);
    }

    public static String[] listaProfesor() {
        return lista("select p.rut from Profesor p order by p.id");
    }

    public static String[] listaProfesores(Curso curso) {
        // The subquery picks profesores teaching any asignatura of the curso, so one who teaches
        // several appears once.
        return lista("select p.nombre from Profesor p where p.id in "
                + "(select a.profesor.id from Asignatura a where a.curso.id = ?1) order by p.id", curso.id);
    }

    public static String[][] listaProfesores() {
        return tabla("select p.id, p.nombre, p.rut from Profesor p order by p.id");
    }

    public static String[][] listaEstudiantes(Curso curso) {
        return tabla("select e.id, e.nombre, e.rut from Estudiante e where e.curso.id = ?1 order by e.id", curso.id);
    }

    public static String[][] listaEstudiantes(Apoderado apoderado) {
        return tabla("select e.id, e.nombre, e.rut from Estudiante e where e.apoderado.id = ?1 order by e.id", apoderado.id);
    }

    public static String[][] listaApoderados() {
        return tabla("select a.id, a.nombre, a.rut from Apoderado a order by a.id");
    }

    public static String[][] listaAnotaciones(Estudiante estudiante) {
        // The left join keeps anotaciones with no profesor, whose last column then reads null.
        return tabla("select a.id, a.positiva, a.descripcion, p.nombre from Anotacion a left join a.profesor p "
                + "where a.estudiante.id = ?1 order by a.id", estudiante.id);
    }

    public static String[][] listaAsistencia(Estudiante estudiante) {
        return tabla("select a.id, a.dia, a.asistio from Asistencia a where a.estudiante.id = ?1 order by a.id", estudiante.id);
    }

    public static String[][] listaNotas(Estudiante estudiante, Asignatura asignatura) {
        return tabla("select n.id, n.valor from Nota n where n.estudiante.id = ?1 and n.asignatura.id = ?2 order by n.id",
                estudiante.id, asignatura.id);
    }

    public static String[] listaAsignaturas(Curso curso) {
        return lista("select a.nombre from Asignatura a where a.curso.id = ?1 order by a.id", curso.id);
    }

    public static String[][] listaAsignaturasProfesor(Curso curso) {
        return tabla("select a.id, a.nombre, p.nombre from Asignatura a left join a.profesor p where a.curso.id = ?1 order by a.id", curso.id);
    }

    public static String[][] listaAsignaturas(Profesor profesor) {
        return tabla("select a.id, a.nombre, concat(c.nivel, c.letra) from Asignatura a left join a.curso c "
                + "where a.profesor.id = ?1 order by a.id", profesor.id);
    }
}
