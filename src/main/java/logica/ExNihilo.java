/*
 * Writes the school records through JPA, each public method packing its arguments into a value
 * list for crear, modificar or eliminar, which all run inside tx. tx gives every call a fresh
 * EntityManager and transaction and reports the outcome as a boolean instead of throwing. guardar
 * assigns the values to fields by position and swaps each entity argument for its stored copy
 * through ref, so an unsaved or deleted reference fails the whole call. fill and deleteAll use the
 * same pieces to load a fixed sample set in one transaction and to empty the listed entities.
 */
package logica;

import java.util.Date;
import java.util.function.Consumer;

import javax.persistence.*;

import orm.*;

/** Una referencia es el registro guardado con su id; un null en modificar deja el campo; una falla retorna false. */
public class ExNihilo {
    /** La única del programa; -Djavax.persistence.jdbc.url=... la lleva a otra base. */
    public static final EntityManagerFactory EMF = Persistence.createEntityManagerFactory("solvivio", System.getProperties());

    /**
     * Any RuntimeException, including EntityNotFoundException from ref and a failed commit,
     * becomes false, and the EntityManager is closed on every path.
     */
    static boolean tx(Consumer<EntityManager> trabajo) {
        EntityManager em = EMF.createEntityManager();
        EntityTransaction t = em.getTransaction();
        try {
            t.begin();
            trabajo.accept(em);
            t.commit();
            return true;
        } catch (RuntimeException e) {
            // The check is needed because a failed commit may already have ended the transaction,
            // and rollback on an inactive one would throw from inside the catch.
            if (t.isActive()) t.rollback();
            return false;
        } finally {
            em.close();
        }
    }

    /**
     * Returns the copy managed by em of the row with o's id, so changes made to it are written at
     * commit; an id with no row throws, as when the test passes a new Colegio or deletes the same
     * record twice.
     */
    static Object ref(EntityManager em, Object o) {
        Object guardado = em.find(o.getClass(), EMF.getPersistenceUnitUtil().getIdentifier(o));
        if (guardado == null) throw new EntityNotFoundException();
        return guardado;
    }

    /** Pone en x los valores no null, en el orden de sus campos tras el id, y lo guarda. */
    static <T> T guardar(EntityManager em, T x, Object... valores) {
        try {
            // Value i goes to public field i + 1 of getFields(), after the id, and a null leaves
            // that field unchanged; for modificarApoderado the leading null keeps colegio while
            // the next two values set nombre and rut.
            for (int i = 0; i < valores.length; i++)
                if (valores[i] != null) x.getClass().getFields()[i + 1]
                        .set(x, valores[i].getClass().isAnnotationPresent(Entity.class) ? ref(em, valores[i]) : valores[i]);
        } catch (IllegalAccessException e) {
            // Unchecked, so a reflection failure also makes tx roll back and return false.
            throw new IllegalArgumentException(e);
        }
        // A new object is inserted here; in modificar x is already managed by em, so persist adds
        // nothing and the assigned fields are written at commit.
        em.persist(x);
        return x;
    }

    static boolean crear(Object x, Object... valores) {
        return tx(em -> guardar(em, x, valores));
    }

    /**
     * Only x's id is used and x itself is left untouched; the wrapper-typed parameters of the
     * public modificar methods let null mean keep.
     */
    static boolean modificar(Object x, Object... valores) {
        return tx(em -> guardar(em, ref(em, x), valores));
    }

    /**
     * A second call on the same object finds no row and returns false.
     */
    static boolean eliminar(Object x) {
        return tx(em -> em.remove(ref(em, x)));
    }

    /**
     * Each method passes its values in the field order of its entity, since guardar assigns them
     * by position; changing either order breaks them.
     */
    public static boolean crearColegio(String nombre) { return crear(new Colegio(), nombre); }
    public static boolean modificarColegio(Colegio colegio, String nombre) { return modificar(colegio, nombre); }
    public static boolean crearCurso(int nivel, String letra, Colegio colegio) { return crear(new Curso(), nivel, letra, colegio); }
    public static boolean modificarCurso(Curso curso, Integer nivel, String letra, Colegio colegio) { return modificar(curso, nivel, letra, colegio); }
    public static boolean eliminarCurso(Curso curso) { return eliminar(curso); }
    public static boolean crearApoderado(Colegio colegio, String nombre, String rut) { return crear(new Apoderado(), colegio, nombre, rut); }
    /**
     * The leading null skips the colegio field, so an apoderado cannot be moved to another colegio
     * here.
     */
    public static boolean modificarApoderado(Apoderado apoderado, String nombre, String rut) { return modificar(apoderado, null, nombre, rut); }
    public static boolean eliminarApoderado(Apoderado apoderado) { return eliminar(apoderado); }
    public static boolean crearEstudiante(String nombre, String rut, Curso curso, Apoderado apoderado) { return crear(new Estudiante(), nombre, rut, curso, apoderado); }
    public static boolean modificarEstudiante(Estudiante estudiante, String nombre, String rut, Curso curso, Apoderado apoderado) { return modificar(estudiante, nombre, rut, curso, apoderado); }
    public static boolean eliminarEstudiante(Estudiante estudiante) { return eliminar(estudiante); }
    public static boolean crearAsistencia(Date dia, boolean asistio, Estudiante estudiante) { return crear(new Asistencia(), dia, asistio, estudiante); }
    public static boolean modificarAsistencia(Asistencia asistencia, Date dia, Boolean asistio, Estudiante estudiante) { return modificar(asistencia, dia, asistio, estudiante); }
    public static boolean eliminarAsistencia(Asistencia asistencia) { return eliminar(asistencia); }
    public static boolean crearNota(double valor, Asignatura asignatura, Estudiante estudiante) { return crear(new Nota(), valor, asignatura, estudiante); }
    public static boolean modificarNota(Nota nota, Double valor, Asignatura asignatura, Estudiante estudiante) { return modificar(nota, valor, asignatura, estudiante); }
    public static boolean eliminarNota(Nota nota) { return eliminar(nota); }
    public static boolean crearAnotacion(boolean positiva, String descripcion, Estudiante estudiante, Profesor profesor) { return crear(new Anotacion(), positiva, descripcion, estudiante, profesor); }
    public static boolean modificarAnotacion(Anotacion anotacion, Boolean positiva, String descripcion, Estudiante estudiante, Profesor profesor) { return modificar(anotacion, positiva, descripcion, estudiante, profesor); }
    public static boolean eliminarAnotacion(Anotacion anotacion) { return eliminar(anotacion); }
    public static boolean crearProfesor(Colegio colegio, String nombre, String rut) { return crear(new Profesor(), colegio, nombre, rut); }
    public static boolean modificarProfesor(Profesor profesor, String nombre, String rut) { return modificar(profesor, null, nombre, rut); }
    public static boolean eliminarProfesor(Profesor profesor) { return eliminar(profesor); }
    public static boolean crearAsignatura(String nombre, Curso curso, Profesor profesor) { return crear(new Asignatura(), nombre, curso, profesor); }
    public static boolean modificarAsignatura(Asignatura asignatura, String nombre, Curso curso, Profesor profesor) { return modificar(asignatura, nombre, curso, profesor); }
    public static boolean eliminarAsignatura(Asignatura asignatura) { return eliminar(asignatura); }
    public static boolean crearActividad(Date fecha, String tipo, Asignatura asignatura) { return crear(new Actividad(), fecha, tipo, asignatura); }
    public static boolean modificarActividad(Actividad actividad, Date fecha, String tipo, Asignatura asignatura) { return modificar(actividad, fecha, tipo, asignatura); }
    public static boolean eliminarActividad(Actividad actividad) { return eliminar(actividad); }

    /**
     * Loads one colegio, two cursos, two profesores, two apoderados, three estudiantes, three
     * asignaturas, eight notas, twelve asistencias, two anotaciones and two actividades in one
     * transaction, so a failure leaves nothing; tx's result is discarded.
     */
    public static void fill() {
        tx(em -> {
            // Each returned object is managed by em, so passing it on lets ref find it in the same
            // transaction before commit.
            Colegio co = guardar(em, new Colegio(), "Colegio Solvivio");
            Curso c1 = guardar(em, new Curso(), 1, "A", co), c2 = guardar(em, new Curso(), 2, "B", co);
            Profesor p1 = guardar(em, new Profesor(), co, "Ana", "1-9"), p2 = guardar(em, new Profesor(), co, "Luis", "2-7");
            Apoderado a1 = guardar(em, new Apoderado(), co, "Marta", "3-5"), a2 = guardar(em, new Apoderado(), co, "Jorge", "4-3");
            Estudiante e1 = guardar(em, new Estudiante(), "Camila", "5-1", c1, a1);
            Estudiante e2 = guardar(em, new Estudiante(), "Tomás", "6-K", c2, a1);
            Estudiante e3 = guardar(em, new Estudiante(), "Diego", "7-8", c1, a2);
            Asignatura s1 = guardar(em, new Asignatura(), "Matemática", c1, p1);
            Asignatura s2 = guardar(em, new Asignatura(), "Lenguaje", c1, p2);
            Asignatura s3 = guardar(em, new Asignatura(), "Historia", c2, p1);
            // Per student and subject the two grades average to Camila Matemática 5.5, Camila
            // Lenguaje 3.0, Diego Matemática 2.5 and Tomás Historia 6.5.
            for (int i = 0; i < 2; i++) {
                guardar(em, new Nota(), 5.0 + i, s1, e1);
                guardar(em, new Nota(), 3.5 - i, s2, e1);
                guardar(em, new Nota(), 2.0 + i, s1, e3);
                guardar(em, new Nota(), 6.0 + i, s3, e2);
            }
            for (int i = 0; i < 4; i++) {
                // The day is built by appending i + 2 to a fixed prefix, so the loop bound must
                // stay at most 8 to keep a single digit.
                Date dia = java.sql.Date.valueOf("2026-03-0" + (i + 2));
                guardar(em, new Asistencia(), dia, true, e1);
                // Attendance comes to 100% for Camila, 3 of 4 days or 75% for Tomás and 2 of 4 or
                // 50% for Diego.
                guardar(em, new Asistencia(), dia, i < 3, e2);
                guardar(em, new Asistencia(), dia, i < 2, e3);
            }
            guardar(em, new Anotacion(), true, "Ayuda a otros", e1, p1);
            guardar(em, new Anotacion(), false, "Sin materiales", e3, p2);
            // Inserted in reverse date order, so queries ordered by date and by id list them
            // differently.
            guardar(em, new Actividad(), java.sql.Date.valueOf("2026-04-20"), "Trabajo", s3);
            guardar(em, new Actividad(), java.sql.Date.valueOf("2026-04-10"), "Prueba", s1);
        });
    }

    /**
     * Deletes run children before parents so no row still references one already removed; all
     * share one transaction, so a failure undoes them all.
     */
    public static void deleteAll() {
        tx(em -> {
            for (String t : "Nota Asistencia Anotacion Actividad Asignatura Estudiante Curso Apoderado Profesor Colegio".split(" "))
                em.createQuery("delete from " + t).executeUpdate();
        });
    }
}
