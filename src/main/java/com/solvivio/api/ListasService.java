/*
 * Publishes listings from Listas as SOAP operations, each one a direct call to a single static
 * Listas method, with results returned as String arrays. Single-column lists come back as
 * String[], and multi-column rows as String[][]. Where Listas overloads a method by argument type,
 * each overload gets its own operation name, because SOAP tells operations apart by name only.
 * This covers listaEstudiantes for Curso or Apoderado, listaAsignaturas for Curso or Profesor, and
 * listaProfesores with or without a Curso.
 */
package com.solvivio.api;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import logica.Listas;

import orm.Apoderado;
import orm.Asignatura;
import orm.Curso;
import orm.Estudiante;
import orm.Profesor;

/**
 * Listas no requiere constructor, solo se usan sus métodos estáticos
 */
@WebService(serviceName = "ListasService")
public class ListasService {

    @WebMethod(operationName = "listaCursos")
    public String[] listaCursos() {
        return Listas.listaCursos();
    }

    @WebMethod(operationName = "listaActividades")
    public String[][] listaActividades(
            @WebParam(name = "asignatura") Asignatura asignatura) {
        return Listas.listaActividades(asignatura);
    }

    /**
     * The published name listaRutProfesor differs from the Listas method it calls, listaProfesor.
     * Search by both names when tracing a client call.
     */
    @WebMethod(operationName = "listaRutProfesor")
    public String[] listaRutProfesor() {
        return Listas.listaProfesor();
    }

    @WebMethod(operationName = "listaProfesorPorCurso")
    public String[] listaProfesorPorCurso(
            @WebParam(name = "curso") Curso curso) {
        // This calls the Curso overload of Listas.listaProfesores, which returns one column
        // (String[]), while the no-argument overload below returns rows (String[][]).
        return Listas.listaProfesores(curso);
    }

    @WebMethod(operationName = "listaProfesores")
    public String[][] listaProfesores() {
        return Listas.listaProfesores();
    }

    @WebMethod(operationName = "listaEstudiantesPorCurso")
    public String[][] listaEstudiantesPorCurso(
            @WebParam(name = "curso") Curso curso) {
        // This and listaEstudiantesPorApoderado call the same overloaded Listas.listaEstudiantes.
        // The Java argument type, Curso or Apoderado, chooses which overload runs.
        return Listas.listaEstudiantes(curso);
    }

    @WebMethod(operationName = "listaEstudiantesPorApoderado")
    public String[][] listaEstudiantesPorApoderado(
            @WebParam(name = "apoderado") Apoderado apoderado) {
        return Listas.listaEstudiantes(apoderado);
    }

    @WebMethod(operationName = "listaApoderados")
    public String[][] listaApoderados() {
        return Listas.listaApoderados();
    }

    @WebMethod(operationName = "listaAnotacionesPorEstudiante")
    public String[][] listaAnotacionesPorEstudiante(
            @WebParam(name = "estudiante") Estudiante estudiante) {
        return Listas.listaAnotaciones(estudiante);
    }

    @WebMethod(operationName = "listaAsistenciaPorEstudiante")
    public String[][] listaAsistenciaPorEstudiante(
            @WebParam(name = "estudiante") Estudiante estudiante) {
        return Listas.listaAsistencia(estudiante);
    }

    @WebMethod(operationName = "listaNotasPorEstudianteYAsignatura")
    public String[][] listaNotasPorEstudianteYAsignatura(
            @WebParam(name = "estudiante") Estudiante estudiante,
            @WebParam(name = "asignatura") Asignatura asignatura) {
        return Listas.listaNotas(estudiante, asignatura);
    }

    @WebMethod(operationName = "listaAsignaturasPorCurso")
    public String[] listaAsignaturasPorCurso(
            @WebParam(name = "curso") Curso curso) {
        // For the same curso, this returns a single column, while
        // listaAsignaturasConProfesorPorCurso returns rows that pair each subject with profesor
        // data.
        return Listas.listaAsignaturas(curso);
    }

    @WebMethod(operationName = "listaAsignaturasConProfesorPorCurso")
    public String[][] listaAsignaturasConProfesorPorCurso(
            @WebParam(name = "curso") Curso curso) {
        return Listas.listaAsignaturasProfesor(curso);
    }

    @WebMethod(operationName = "listaAsignaturas")
    public String[][] listaAsignaturas(
            @WebParam(name = "profesor") Profesor profesor) {
        // The operation named plainly listaAsignaturas filters by Profesor, not by Curso. The
        // Curso variants are the two PorCurso operations above.
        return Listas.listaAsignaturas(profesor);
    }
}
