/*
 * Turns one query result, a title and a space-separated list of column names into report files,
 * returned as a map from format key to bytes. The query runs in the constructor, so the rows are
 * fixed before generar; generar builds one DOM tree and one list of ordered maps from them and
 * derives each requested format from those. Subclasses only supply title, columns and JPQL; xlsx
 * and docx get a header row from the column names, and docx also gets the title.
 */
package logica.reportes;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.*;

import org.apache.poi.ooxml.POIXMLDocument;
import org.apache.poi.xssf.usermodel.*;
import org.apache.poi.xwpf.usermodel.*;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.google.gson.Gson;

import logica.Listas;

/** Un reporte en los formatos pedidos; html es el xml con la hoja XSL dada. */
public class Reporte {
    /** Porcentaje de días asistidos entre las Asistencia a. */
    static final String ASISTENCIA = "avg(case when a.asistio = true then 100.0 else 0.0 end)";
    final String titulo;
    final String[] columnas;
    final String[][] filas;

    /**
     * Column names become XML element names and JSON keys, so each must be one word valid as an
     * element name; every row needs at least that many entries.
     */
    Reporte(String titulo, String columnas, String[][] filas) {
        this.titulo = titulo;
        this.columnas = columnas.split(" ");
        this.filas = filas;
    }

    /**
     * The query runs here, when the report object is built, not when generar is called.
     */
    Reporte(String titulo, String columnas, String jpql, Object... parametros) {
        this(titulo, columnas, Listas.tabla(jpql, parametros));
    }

    public HashMap<String, byte[]> generar(File xslPath, boolean xml, boolean json, boolean html, boolean xlsx, boolean docx) {
        HashMap<String, byte[]> reportes = new HashMap<>();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element raiz = (Element) doc.appendChild(doc.createElement("reporte"));
            List<Map<String, String>> objetos = new ArrayList<>();
            for (String[] f : filas) {
                Node fila = raiz.appendChild(doc.createElement("fila"));
                // A LinkedHashMap keeps the column order, so JSON keys follow columnas.
                Map<String, String> objeto = new LinkedHashMap<>();
                for (int c = 0; c < columnas.length; c++) {
                    fila.appendChild(doc.createElement(columnas[c])).setTextContent(f[c]);
                    objeto.put(columnas[c], f[c]);
                }
                objetos.add(objeto);
            }
            if (xml) reportes.put("xml", transformar(doc, TransformerFactory.newInstance().newTransformer()));
            if (json) reportes.put("json", new Gson().toJson(objetos).getBytes(StandardCharsets.UTF_8));
            // xslPath is read only when html is requested, so it may be null otherwise.
            if (html) reportes.put("html", transformar(doc, TransformerFactory.newInstance().newTransformer(new StreamSource(xslPath))));
            if (xlsx) {
                XSSFWorkbook libro = new XSSFWorkbook();
                XSSFSheet hoja = libro.createSheet();
                // Row 0 holds the column names and data row i goes to sheet row i + 1, through
                // celda.
                for (int r = 0; r <= filas.length; r++) {
                    XSSFRow fila = hoja.createRow(r);
                    for (int c = 0; c < columnas.length; c++) fila.createCell(c).setCellValue(celda(r, c));
                }
                reportes.put("xlsx", bytes(libro));
            }
            if (docx) {
                XWPFDocument documento = new XWPFDocument();
                documento.createParagraph().createRun().setText(titulo);
                XWPFTable tabla = documento.createTable(filas.length + 1, columnas.length);
                for (int r = 0; r <= filas.length; r++)
                    for (int c = 0; c < columnas.length; c++) tabla.getRow(r).getCell(c).setText(celda(r, c));
                reportes.put("docx", bytes(documento));
            }
        } catch (Exception e) {
            // Any failure, checked or not, comes out as IllegalStateException and the partly
            // filled map is dropped.
            throw new IllegalStateException(e);
        }
        return reportes;
    }

    /**
     * r counts the header as row 0, so r = 1 reads filas[0].
     */
    String celda(int r, int c) {
        return r == 0 ? columnas[c] : filas[r - 1][c];
    }

    static byte[] transformar(Document doc, Transformer t) throws TransformerException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    /**
     * Writes the whole document to memory and then closes it, so it cannot be used again.
     */
    static byte[] bytes(POIXMLDocument documento) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        documento.write(out);
        documento.close();
        return out.toByteArray();
    }
}
