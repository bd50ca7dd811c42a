/*
 * Exposes seven report generators from logica.reportes as SOAP operations. Each takes an XSL file
 * and five flags that choose the output formats, passes them unchanged to generar, and returns the
 * resulting map inside a HashMapWrapper. ReporteApoderado is called through a static generar. The
 * other six are created fresh for each request, four of them with a filter value (porcentaje,
 * estudiante, profesor or apoderado) given to the constructor before generar runs. No report
 * object is kept between calls, so requests share no state here.
 */
package com.solvivio.api;

import java.io.File;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import logica.reportes.ReporteApoderado;
import logica.reportes.ReporteApoderadosMasEstudiantes;
import logica.reportes.ReporteAsistenciaBajo;
import logica.reportes.ReporteAsistenciaYNotas;
import logica.reportes.ReporteNotasProfesor;
import logica.reportes.ReportePlanificaciones;
import logica.reportes.ReporteReprobando;

import orm.Apoderado;
import orm.Estudiante;
import orm.Profesor;

/**
 * Los métodos generar() de logica.reportes retornan un mapa con los reportes
 * en los formatos pedidos; aquí se retorna ese mapa dentro de un
 * HashMapWrapper.
 */
@WebService(serviceName = "Reportes")
public class ReportesService {

    /**
     * The flags xml, json, html, xlsx and docx are passed positionally, in that order. Swapping
     * two flags in a new operation would silently produce the wrong formats.
     */
    @WebMethod(operationName = "generarReporteApoderado")
    public HashMapWrapper generarReporteApoderado(
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // This is the only report called statically. It takes no filter argument and needs no
        // instance.
        return new HashMapWrapper(ReporteApoderado.generar(xslPath, xml, json,
                html, xlsx, docx));
    }

    @WebMethod(operationName = "generarReporteApoderadosMasEstudiantes")
    public HashMapWrapper generarReporteApoderadosMasEstudiantes(
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // A new instance is created on each call, so any state the report builds up during generar
        // is discarded afterwards.
        ReporteApoderadosMasEstudiantes reporte = new ReporteApoderadosMasEstudiantes();
        return new HashMapWrapper(
                reporte.generar(xslPath, xml, json, html, xlsx, docx));
    }

    @WebMethod(operationName = "generarReporteAsistenciaBajo")
    public HashMapWrapper generarReporteAsistenciaBajo(
            @WebParam(name = "porcentaje") int porcentaje,
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // The porcentaje reaches the report only through its constructor, and it is not
        // range-checked here. For example, -5 or 250 are forwarded as is.
        ReporteAsistenciaBajo reporte = new ReporteAsistenciaBajo(porcentaje);
        return new HashMapWrapper(
                reporte.generar(xslPath, xml, json, html, xlsx, docx));
    }

    @WebMethod(operationName = "generarReporteAsistenciaYNotas")
    public HashMapWrapper generarReporteAsistenciaYNotas(
            @WebParam(name = "estudiante") Estudiante estudiante,
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // The estudiante is fixed at construction, so one report instance covers exactly one
        // student.
        ReporteAsistenciaYNotas reporte = new ReporteAsistenciaYNotas(
                estudiante);
        return new HashMapWrapper(
                reporte.generar(xslPath, xml, json, html, xlsx, docx));
    }

    @WebMethod(operationName = "generarReporteNotasProfesor")
    public HashMapWrapper generarReporteNotasProfesor(
            @WebParam(name = "profesor") Profesor profesor,
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // The profesor filter is set in the constructor, and generar then receives only the format
        // choices.
        ReporteNotasProfesor reporte = new ReporteNotasProfesor(profesor);
        return new HashMapWrapper(
                reporte.generar(xslPath, xml, json, html, xlsx, docx));
    }

    @WebMethod(operationName = "generarReportePlanificaciones")
    public HashMapWrapper generarReportePlanificaciones(
            @WebParam(name = "apoderado") Apoderado apoderado,
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // The apoderado filter is given to ReportePlanificaciones the same way, before any format
        // is produced.
        ReportePlanificaciones reporte = new ReportePlanificaciones(apoderado);
        return new HashMapWrapper(
                reporte.generar(xslPath, xml, json, html, xlsx, docx));
    }

    @WebMethod(operationName = "generarReporteReprobando")
    public HashMapWrapper generarReporteReprobando(
            @WebParam(name = "xslPath") File xslPath,
            @WebParam(name = "xml") boolean xml,
            @WebParam(name = "json") boolean json,
            @WebParam(name = "html") boolean html,
            @WebParam(name = "xlsx") boolean xlsx,
            @WebParam(name = "docx") boolean docx) {
        // If every flag is false, the contents of the returned map are decided by generar. Nothing
        // here rejects such a request.
        ReporteReprobando reporte = new ReporteReprobando();
        return new HashMapWrapper(
                reporte.generar(xslPath, xml, json, html, xlsx, docx));
    }
}
