/*
 * Publishes create, modify and delete operations for colegio, curso, apoderado, estudiante,
 * asistencia, nota, anotacion, profesor, asignatura and actividad records as SOAP operations, plus
 * fill and deleteAll. Each method passes its arguments unchanged, in the same order, to the static
 * ExNihilo method of the same name. Any checking or storage is therefore left to ExNihilo, and
 * this class keeps no state of its own. The crear, modificar and eliminar operations return
 * ExNihilo's boolean as is. Entity arguments are orm objects that JAX-WS builds from the request
 * XML.
 */
package com.solvivio.api;

import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import logica.ExNihilo;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Asistencia;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

/**
 * The serviceName set here, not the class name, is what the generated WSDL publishes as the
 * service name. Clients must reference it exactly as it is spelled.
 */
@WebService(serviceName = "ColegioApiServic3e")
public class ExNihiloService {
    /**
     *@return True si el colegio fue creado con éxito.
     */
    @WebMethod(operationName = "crearColegio")
    public boolean crearColegio(@WebParam(name = "nombre") String nombre) {
        // Nombre is not checked before the call, so a null or empty name reaches
        // ExNihilo.crearColegio unchanged, and the boolean it returns goes back to the client.
        return ExNihilo.crearColegio(nombre);
    }
    @WebMethod(operationName = "modificarColegio")
    public boolean modificarColegio(
            @WebParam(name = "colegio") Colegio colegio, 
            @WebParam(name = "nombre") String nombre) {
        // The colegio argument is an object rebuilt from the request XML, not one loaded here. It
        // identifies the school only through the fields the client chose to send.
        return ExNihilo.modificarColegio(colegio, nombre);
    }
    @WebMethod(operationName = "crearCurso")
    public boolean crearCurso(
            @WebParam(name = "nivel") int nivel, 
            @WebParam(name = "letra") String letra, 
            @WebParam(name = "colegio") Colegio colegio) {
        // Nivel is a primitive int, so it can never arrive as null here. ModificarCurso takes a
        // boxed Integer instead, which can be null.
        return ExNihilo.crearCurso(nivel, letra, colegio);
    }
    @WebMethod(operationName = "modificarCurso")
    public boolean modificarCurso(
            @WebParam(name = "curso")Curso curso, 
            @WebParam(name = "nivel")Integer nivel, 
            @WebParam(name = "letra")String letra, 
            @WebParam(name = "Colegio")Colegio colegio) {
        // The boxed Integer lets a request leave nivel as null, and what null means is decided by
        // ExNihilo.modificarCurso. The colegio part is published under the element name "Colegio"
        // with a capital C, unlike the lowercase "colegio" used by every other operation, so
        // clients must match that spelling.
        return ExNihilo.modificarCurso(curso, nivel, letra, colegio);
    }
    @WebMethod(operationName = "eliminarCurso")
    public boolean eliminarCurso(
            @WebParam(name = "curso")Curso curso) {
        // The whole Curso object is the key for deletion. Which of its fields ExNihilo uses to
        // find the record is not decided here.
        return ExNihilo.eliminarCurso(curso);
    }
    @WebMethod(operationName = "crearApoderado")
    public boolean crearApoderado(
            @WebParam(name = "colegio") Colegio colegio,
            @WebParam(name = "nombre") String nombre,
            @WebParam(name = "rut") String rut) {
        // The argument order here is colegio, nombre, rut, the same as crearProfesor but different
        // from crearEstudiante, which puts nombre and rut first. Keep that in mind when mapping
        // client calls.
        return ExNihilo.crearApoderado(colegio, nombre, rut);
    }
    @WebMethod(operationName = "modificarApoderado")
    public boolean modificarApoderado(
            @WebParam(name = "apoderado") Apoderado apoderado,
            @WebParam(name = "nombre") String nombre,
            @WebParam(name = "rut") String rut) {
        // The apoderado is passed as sent, together with the new nombre and rut. This operation
        // offers no way to move an apoderado to a different colegio.
        return ExNihilo.modificarApoderado(apoderado, nombre, rut);
    }
    @WebMethod(operationName = "eliminarApoderado")
    public boolean eliminarApoderado(
            @WebParam(name = "apoderado")Apoderado apoderado) {
        return ExNihilo.eliminarApoderado(apoderado);
    }
    @WebMethod(operationName = "crearEstudiante")
    public boolean crearEstudiante(
            @WebParam(name = "nombre")String nombre, 
            @WebParam(name = "rut")String rut, 
            @WebParam(name = "curso")Curso curso, 
            @WebParam(name = "apoderado")Apoderado apoderado) {
        // The curso and apoderado links are forwarded as the client sent them. Whether they must
        // already exist is up to ExNihilo.crearEstudiante.
        return ExNihilo.crearEstudiante(nombre, rut, curso, apoderado);
    }
    @WebMethod(operationName = "modificarEstudiante")
    public boolean modificarEstudiante(
            @WebParam(name = "estudiante")Estudiante estudiante, 
            @WebParam(name = "nombre")String nombre, 
            @WebParam(name = "rut")String rut, 
            @WebParam(name = "curso")Curso curso, 
            @WebParam(name = "apoderado")Apoderado apoderado) {
        // The new values are passed alongside the existing estudiante object rather than being
        // copied onto it here.
        return ExNihilo.modificarEstudiante(estudiante, nombre, rut, curso, apoderado);
    }
    @WebMethod(operationName = "eliminarEstudiante")
    public boolean eliminarEstudiante(
            @WebParam(name = "estudiante")Estudiante estudiante) {
        return ExNihilo.eliminarEstudiante(estudiante);
    }
    @WebMethod(operationName = "crearAsistencia")
    public boolean crearAsistencia(
            @WebParam(name = "dia")Date dia,
            @WebParam(name = "asistio")boolean asistio,
            @WebParam(name = "estudiante")Estudiante estudiante) {
        // JAXB maps java.util.Date to xsd:dateTime, so dia carries a time component as well as the
        // day. Asistio is a primitive boolean and cannot be null.
        return ExNihilo.crearAsistencia(dia, asistio, estudiante);
    }
    @WebMethod(operationName = "modificarAsistencia")
    public boolean modificarAsistencia(
            @WebParam(name = "asistencia")Asistencia asistencia, 
            @WebParam(name = "dia")Date dia, 
            @WebParam(name = "asistio")Boolean asistio, 
            @WebParam(name = "estudiante")Estudiante estudiante) {
        // Dia and asistio are both reference types here, so either can be null. Asistio uses the
        // boxed Boolean, unlike crearAsistencia's primitive.
        return ExNihilo.modificarAsistencia(asistencia, dia, asistio, estudiante);
    }
    @WebMethod(operationName = "eliminarAsistencia")
    public boolean eliminarAsistencia(
            @WebParam(name = "asistencia")Asistencia asistencia) {
        return ExNihilo.eliminarAsistencia(asistencia);
    }
    @WebMethod(operationName = "crearNota")
    public boolean crearNota(
            @WebParam(name = "valor")double valor,
            @WebParam(name = "asignatura")Asignatura asignatura,
            @WebParam(name = "estudiante")Estudiante estudiante) {
        // Valor is a primitive double and is not range-checked here. For example, a value of -1.0
        // or 100.0 reaches ExNihilo.crearNota unchanged.
        return ExNihilo.crearNota(valor, asignatura, estudiante);
    }
    @WebMethod(operationName = "modificarNota")
    public boolean modificarNota(
            @WebParam(name = "nota")Nota nota, 
            @WebParam(name = "valor")Double valor, 
            @WebParam(name = "asignatura")Asignatura asignatura, 
            @WebParam(name = "estudiante")Estudiante estudiante) {
        // The boxed Double lets a request omit valor, which arrives as null.
        return ExNihilo.modificarNota(nota, valor, asignatura, estudiante);
    }
    @WebMethod(operationName = "eliminarNota")
    public boolean eliminarNota(@WebParam(name = "nota")Nota nota) {
        return ExNihilo.eliminarNota(nota);
    }
    @WebMethod(operationName = "crearAnotacion")
    public boolean crearAnotacion(
            @WebParam(name = "positiva")boolean positiva,
            @WebParam(name = "descripcion")String descripcion,
            @WebParam(name = "estudiante")Estudiante estudiante,
            @WebParam(name = "profesor")Profesor profesor) {
        // Positiva is a primitive boolean, so every anotacion is created with an explicit positive
        // or negative flag.
        return ExNihilo.crearAnotacion(positiva, descripcion, estudiante, profesor);
    }
    @WebMethod(operationName = "modificarAnotacion")
    public boolean modificarAnotacion(
            @WebParam(name = "anotacion")Anotacion anotacion, 
            @WebParam(name = "positiva")Boolean positiva, 
            @WebParam(name = "descripcion")String descripcion, 
            @WebParam(name = "estudiante")Estudiante estudiante, 
            @WebParam(name = "profesor")Profesor profesor) {
        // The boxed Boolean positiva can be null, like the other boxed fields of the modificar
        // operations.
        return ExNihilo.modificarAnotacion(anotacion, positiva, descripcion, estudiante, profesor);
    }
    @WebMethod(operationName = "eliminarAnotacion")
    public boolean eliminarAnotacion(@WebParam(name = "anotacion")Anotacion anotacion) {
        return ExNihilo.eliminarAnotacion(anotacion);
    }
    @WebMethod(operationName = "crearProfesor")
    public boolean crearProfesor(
            @WebParam(name = "colegio") Colegio colegio,
            @WebParam(name = "nombre") String nombre,
            @WebParam(name = "rut") String rut) {
        // This has the same signature shape as crearApoderado, with colegio, nombre and rut in
        // that order.
        return ExNihilo.crearProfesor(colegio, nombre, rut);
    }
    @WebMethod(operationName = "modificarProfesor")
    public boolean modificarProfesor(
            @WebParam(name = "profesor") Profesor profesor,
            @WebParam(name = "nombre") String nombre,
            @WebParam(name = "rut") String rut) {
        return ExNihilo.modificarProfesor(profesor, nombre, rut);
    }
    @WebMethod(operationName = "eliminarProfesor")
    public boolean eliminarProfesor(@WebParam(name = "profesor") Profesor profesor) {
        return ExNihilo.eliminarProfesor(profesor);
    }
    @WebMethod(operationName = "crearAsignatura")
    public boolean crearAsignatura(
            @WebParam(name = "nombre")String nombre, 
            @WebParam(name = "curso")Curso curso, 
            @WebParam(name = "profesor")Profesor profesor) {
        // An asignatura links one curso to one profesor at creation time. Both objects are
        // forwarded as sent.
        return ExNihilo.crearAsignatura(nombre, curso, profesor);
    }
    @WebMethod(operationName = "modificarAsignatura")
    public boolean modificarAsignatura(
            @WebParam(name = "asignatura")Asignatura asignatura, 
            @WebParam(name = "nombre")String nombre, 
            @WebParam(name = "curso")Curso curso, 
            @WebParam(name = "profesor")Profesor profesor) {
        return ExNihilo.modificarAsignatura(asignatura, nombre, curso, profesor);
    }
    @WebMethod(operationName = "eliminarAsignatura")
    public boolean eliminarAsignatura(@WebParam(name = "asignatura")Asignatura asignatura) {
        return ExNihilo.eliminarAsignatura(asignatura);
    }
    @WebMethod(operationName = "crearActividad")
    public boolean crearActividad(
            @WebParam(name = "fecha")Date fecha,
            @WebParam(name = "tipo")String tipo,
            @WebParam(name = "asignatura")Asignatura asignatura) {
        // Tipo is a free string and is not constrained by this method. Fecha maps to xsd:dateTime,
        // the same as dia in crearAsistencia.
        return ExNihilo.crearActividad(fecha, tipo, asignatura);
    }
    @WebMethod(operationName = "modificarActividad")
    public boolean modificarActividad(
            @WebParam(name = "actividad")Actividad actividad, 
            @WebParam(name = "fecha")Date fecha, 
            @WebParam(name = "tipo")String tipo, 
            @WebParam(name = "asignatura")Asignatura asignatura) {
        // Actividad, fecha, tipo and asignatura are forwarded in the same order they arrive.
        return ExNihilo.modificarActividad(actividad, fecha, tipo, asignatura);
    }
    @WebMethod(operationName = "eliminarActividad")
    public boolean eliminarActividad(@WebParam(name = "actividad")Actividad actividad) {
        return ExNihilo.eliminarActividad(actividad);
    }
    @WebMethod(operationName = "fill")
    public boolean fill() {
        // ExNihilo.fill returns nothing, so true is reported whenever the call returns normally.
        // If the call throws, the exception reaches the client as a SOAP fault instead.
        ExNihilo.fill();
        return true;
    }
    @WebMethod(operationName = "deleteAll")
    public boolean deleteAll() {
        // This works like fill: true means only that ExNihilo.deleteAll returned without throwing.
        ExNihilo.deleteAll();
        return true;
    }
}
