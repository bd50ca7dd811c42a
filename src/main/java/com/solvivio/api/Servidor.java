/*
 * Publishes the colegio, listas and reportes services under one base address, taken from the first
 * argument or a local default, so a given base must end with a slash.
 */
package com.solvivio.api;

import javax.xml.ws.Endpoint;

public class Servidor {
    public static void main(String[] args) {
        String base = args.length > 0 ? args[0] : "http://localhost:8080/";
        Endpoint.publish(base + "colegio", new ExNihiloService());
        Endpoint.publish(base + "listas", new ListasService());
        Endpoint.publish(base + "reportes", new ReportesService());
        System.out.println("Servicios en " + base + "colegio, listas y reportes");
    }
}
