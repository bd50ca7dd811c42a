package com.solvivio.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.*;
import java.util.function.*;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.EntityType;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.*;

import com.google.gson.Gson;

import logica.ExNihilo;
import orm.*;

class ServiciosTest {
    static final ExNihiloService S = new ExNihiloService();
    static final ListasService L = new ListasService();
    static final ReportesService R = new ReportesService();
    static final Date DIA = java.sql.Date.valueOf("2026-05-04");

    /**
     * The entity name comes from the simple class name, which matches the JPQL entity name for
     * these classes.
     */
    static <T> List<T> todos(Class<T> c) {
        EntityManager em = ExNihilo.EMF.createEntityManager();
        try {
            return em.createQuery("from " + c.getSimpleName() + " order by id", c).getResultList();
        } finally {
            em.close();
        }
    }

    /**
     * The row with the highest id; an empty table throws IndexOutOfBoundsException.
     */
    static <T> T ultimo(Class<T> c) {
        List<T> todos = todos(c);
        return todos.get(todos.size() - 1);
    }

    /** Lo creado se modifica (un null deja el campo) y se elimina; ya no se modifica ni se elimina. */
    static <T> void probar(Class<T> c, boolean creado, Predicate<T> modificar, Function<T, String> campos, String esperado,
            Predicate<T> eliminar) {
        T x = ultimo(c);
        assertTrue(creado && modificar.test(x));
        // Reads the row again so the check sees what was committed, not the object in memory.
        assertEquals(esperado, campos.apply(ultimo(c)));
        // With eliminar given, the first delete must succeed, and then a second delete and a
        // modify of the removed row must both return false; a null eliminar skips this part.
        assertTrue(eliminar == null || eliminar.test(x) && !eliminar.test(x) && !modificar.test(x));
    }

    /**
     * Drops the leading numeric id of each row, so [[3, Ana, 1-9], [4, Luis, 2-7]] becomes [[Ana,
     * 1-9], [Luis, 2-7]]; the outer bracket is followed by another bracket, not a digit, so it
     * stays.
     */
    static String sinId(String[][] filas) {
        return Arrays.deepToString(filas).replaceAll("\\[\\d+, ", "[");
    }

    /**
     * Gson reads each JSON object into a map that keeps key order, so the values print in column
     * order, as [[Marta, 3-5, 2], ...].
     */
    static String filas(HashMapWrapper reporte) {
        List<Map<String, String>> filas = new Gson().fromJson(new String(reporte.map.get("json"), UTF_8), List.class);
        return filas.stream().map(Map::values).toList().toString();
    }

    @BeforeEach
    void datos() {
        // deleteAll before fill keeps each test independent of rows left by others.
        S.deleteAll();
        S.fill();
    }

    @Test
    void crearModificarYEliminarSinReferenciasFaltantesNiUsadas() {
        // Colegio passes null for eliminar, so only its create and modify are checked.
        probar(Colegio.class, S.crearColegio("Liceo"), x -> S.modificarColegio(x, "Liceo 1"), x -> x.nombre, "Liceo 1", null);
        // co is the new colegio; from fill, c is 2B, a is Jorge, p is Luis, e is Diego and s is
        // Historia.
        Colegio co = ultimo(Colegio.class);
        Curso c = ultimo(Curso.class);
        Apoderado a = ultimo(Apoderado.class);
        Profesor p = ultimo(Profesor.class);
        Estudiante e = ultimo(Estudiante.class);
        Asignatura s = ultimo(Asignatura.class);
        // Only nivel changes, so 3C becomes 4C.
        probar(Curso.class, S.crearCurso(3, "C", co), x -> S.modificarCurso(x, 4, null, null), x -> x.nivel + x.letra, "4C",
                S::eliminarCurso);
        probar(Apoderado.class, S.crearApoderado(co, "Rosa", "8-6"), x -> S.modificarApoderado(x, null, "9-4"),
                x -> x.nombre + x.rut, "Rosa9-4", S::eliminarApoderado);
        probar(Profesor.class, S.crearProfesor(co, "Iván", "8-6"), x -> S.modificarProfesor(x, "Inés", null),
                x -> x.nombre + x.rut, "Inés8-6", S::eliminarProfesor);
        // Created with no curso, since null values are skipped; the modify then sets curso to c
        // alone.
        probar(Estudiante.class, S.crearEstudiante("Eva", "8-6", null, a), x -> S.modificarEstudiante(x, null, null, c, null),
                x -> x.nombre + x.rut + x.curso.id, "Eva8-6" + c.id, S::eliminarEstudiante);
        probar(Asignatura.class, S.crearAsignatura("Arte", c, null), x -> S.modificarAsignatura(x, null, null, p),
                x -> x.nombre + x.profesor.id, "Arte" + p.id, S::eliminarAsignatura);
        probar(Actividad.class, S.crearActividad(new Date(), "Prueba", s), x -> S.modificarActividad(x, DIA, null, null),
                x -> x.fecha + x.tipo, "2026-05-04Prueba", S::eliminarActividad);
        probar(Asistencia.class, S.crearAsistencia(DIA, true, e), x -> S.modificarAsistencia(x, null, false, null),
                x -> x.dia + " " + x.asistio, "2026-05-04 false", S::eliminarAsistencia);
        probar(Nota.class, S.crearNota(6.2, s, e), x -> S.modificarNota(x, 6.8, null, null),
                x -> x.valor + x.asignatura.nombre, "6.8Historia", S::eliminarNota);
        probar(Anotacion.class, S.crearAnotacion(true, "Atento", e, p), x -> S.modificarAnotacion(x, false, null, null, null),
                x -> x.positiva + x.descripcion, "falseAtento", S::eliminarAnotacion);
        // An unsaved Colegio matches no row, and 2B is still used by Tomás and Historia, so both
        // calls must return false.
        assertFalse(S.crearCurso(5, "Z", new Colegio()) || S.eliminarCurso(ultimo(Curso.class)));
        // Only fill's two cursos remain, so the failed create added nothing and the new curso was
        // removed.
        assertArrayEquals(new String[] {"1A", "2B"}, L.listaCursos());
    }

    @Test
    void fillYDeleteAll() {
        // After fill every entity type has rows; the entity name labels a failing assertion.
        for (EntityType<?> t : ExNihilo.EMF.getMetamodel().getEntities()) assertFalse(todos(t.getJavaType()).isEmpty(), t.getName());
        assertTrue(S.deleteAll());
        for (EntityType<?> t : ExNihilo.EMF.getMetamodel().getEntities()) assertTrue(todos(t.getJavaType()).isEmpty(), t.getName());
    }

    @Test
    void servidorPublicaLosTresServicios() throws Exception {
        // Publishes on port 18080 and checks that each service answers with a WSDL.
        Servidor.main(new String[] {"http://localhost:18080/"});
        for (String s : new String[] {"colegio", "listas", "reportes"})
            assertTrue(new String(new URL("http://localhost:18080/" + s + "?wsdl").openStream().readAllBytes()).contains("<definitions"));
    }

    @Test
    void listasSinFiltro() {
        assertEquals("[1A, 2B][1-9, 2-7][[Ana, 1-9], [Luis, 2-7]][[Marta, 3-5], [Jorge, 4-3]]", Arrays.toString(L.listaCursos())
                + Arrays.toString(L.listaRutProfesor()) + sinId(L.listaProfesores()) + sinId(L.listaApoderados()));
        // The first column of listaApoderados is the id as text, Jorge's in the second row.
        assertEquals(ultimo(Apoderado.class).id + "", L.listaApoderados()[1][0]);
    }

    @Test
    void listasPorCursoApoderadoYProfesor() {
        Curso c = todos(Curso.class).get(0), c2 = ultimo(Curso.class);
        // 1A holds Camila and Diego and the subjects Matemática and Lenguaje; 2B's only subject,
        // Historia, is taught by Ana.
        assertEquals("[[Camila, 5-1], [Diego, 7-8]][Matemática, Lenguaje][Ana][[Historia, Ana]]", sinId(L.listaEstudiantesPorCurso(c))
                + Arrays.toString(L.listaAsignaturasPorCurso(c)) + Arrays.toString(L.listaProfesorPorCurso(c2))
                + sinId(L.listaAsignaturasConProfesorPorCurso(c2)));
        // Marta's students are Camila and Tomás; Ana teaches Matemática in 1A and Historia in 2B.
        assertEquals("[[Camila, 5-1], [Tomás, 6-K]][[Matemática, 1A], [Historia, 2B]]", sinId(L.listaEstudiantesPorApoderado(todos(Apoderado.class).get(0)))
                + sinId(L.listaAsignaturas(todos(Profesor.class).get(0))));
    }

    @Test
    void listasPorEstudianteYAsignatura() {
        // e is Diego and s is Matemática; Diego attended the first two of four days and has grades
        // 2.0 and 3.0 there.
        Estudiante e = ultimo(Estudiante.class);
        Asignatura s = todos(Asignatura.class).get(0);
        assertEquals("[[false, Sin materiales, Luis]][[2026-03-02, true], [2026-03-03, true], [2026-03-04, false], "
                + "[2026-03-05, false]][[2.0], [3.0]][[2026-04-10, Prueba]]", sinId(L.listaAnotacionesPorEstudiante(e))
                + sinId(L.listaAsistenciaPorEstudiante(e)) + sinId(L.listaNotasPorEstudianteYAsignatura(e, s)) + sinId(L.listaActividades(s)));
    }

    @Test
    void reporteApoderadoEnCadaFormato() throws Exception {
        HashMapWrapper r = R.generarReporteApoderado(new File("src/main/resources/reporte.xsl"), true, true, true, true, true);
        assertEquals("[[Marta, 3-5, 2], [Jorge, 4-3, 1]]", filas(r));
        assertTrue(new String(r.map.get("xml")).contains("<rut>3-5</rut><estudiantes>2</estudiantes>"));
        assertTrue(new String(r.map.get("html")).contains("<td>3-5</td>"));
        // Sheet row 1 is the first data row because row 0 holds headers; cell 1 is rut.
        assertEquals("3-5", new XSSFWorkbook(new ByteArrayInputStream(r.map.get("xlsx"))).getSheetAt(0).getRow(1).getCell(1).toString());
        assertTrue(new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(r.map.get("docx")))).getText().contains("4-3"));
        // Only requested formats are put in the map, and a null xsl is accepted when html is off.
        assertEquals("[json]", R.generarReporteApoderado(null, false, true, false, false, false).map.keySet().toString());
    }

    @Test
    void reporteApoderadosMasEstudiantesConEmpates() {
        assertEquals("[[Marta, 3-5, 2]]", filas(R.generarReporteApoderadosMasEstudiantes(null, false, true, false, false, false)));
        // Adding Eva under Jorge ties him with Marta at two, so both rows appear in id order.
        S.crearEstudiante("Eva", "8-6", null, ultimo(Apoderado.class));
        assertEquals("[[Marta, 3-5, 2], [Jorge, 4-3, 2]]", filas(R.generarReporteApoderadosMasEstudiantes(null, false, true, false, false, false)));
    }

    @Test
    void reportesAsistenciaBajoYReprobandoSinElLimite() {
        // At 75 Tomás, at exactly 75.0, is not strictly below and only Diego's 50.0 shows; at 76
        // both do.
        assertEquals("[[Diego, 7-8, 1A, 50.0]]", filas(R.generarReporteAsistenciaBajo(75, null, false, true, false, false, false)));
        assertEquals("[[Tomás, 6-K, 2B, 75.0], [Diego, 7-8, 1A, 50.0]]", filas(R.generarReporteAsistenciaBajo(76, null, false, true, false, false, false)));
        // The sixth nota in id order is Camila's second Lenguaje grade, 2.5; raising it to 4.5
        // makes her average (3.5 + 4.5) / 2 = 4.0, no longer below 4.0, leaving Diego's Matemática
        // at (2.0 + 3.0) / 2 = 2.5.
        S.modificarNota(todos(Nota.class).get(5), 4.5, null, null);
        assertEquals("[[Diego, 7-8, 1A, Matemática, 2.5]]", filas(R.generarReporteReprobando(null, false, true, false, false, false)));
    }

    @Test
    void reportesDeUnRegistro() {
        // Camila attended every day and averages (5.0 + 6.0) / 2 = 5.5 in Matemática and (3.5 +
        // 2.5) / 2 = 3.0 in Lenguaje.
        assertEquals("[[asistencia, 100.0], [Matemática, 5.5], [Lenguaje, 3.0]]",
                filas(R.generarReporteAsistenciaYNotas(todos(Estudiante.class).get(0), null, false, true, false, false, false)));
        // Luis, the last profesor, teaches only Lenguaje, so only Camila's two Lenguaje notas
        // appear, in nota order.
        assertEquals("[[Lenguaje, 1A, Camila, 3.5], [Lenguaje, 1A, Camila, 2.5]]",
                filas(R.generarReporteNotasProfesor(ultimo(Profesor.class), null, false, true, false, false, false)));
        // Marta's children are in 1A and 2B; the Prueba row comes first because rows are ordered
        // by date, though it was inserted after Trabajo.
        assertEquals("[[Camila, Matemática, Prueba, 2026-04-10], [Tomás, Historia, Trabajo, 2026-04-20]]",
                filas(R.generarReportePlanificaciones(todos(Apoderado.class).get(0), null, false, true, false, false, false)));
    }
}
