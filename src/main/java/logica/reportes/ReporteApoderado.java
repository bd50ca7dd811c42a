/*
 * Lists each apoderado with the number of its estudiantes; the correlated count keeps apoderados
 * with none, showing zero.
 */
package logica.reportes;

import java.io.File;
import java.util.HashMap;

public class ReporteApoderado {
    public static HashMap<String, byte[]> generar(File xslPath, boolean xml, boolean json, boolean html, boolean xlsx, boolean docx) {
        return new Reporte("Apoderados", "nombre rut estudiantes",
                "select a.nombre, a.rut, (select count(e) from Estudiante e where e.apoderado = a) "
                + "from Apoderado a order by a.id").generar(xslPath, xml, json, html, xlsx, docx);
    }
}
