/*
 * Reports the apoderados whose estudiante count is highest; >= all keeps every tie, so two with
 * two each both appear.
 */
package logica.reportes;

public class ReporteApoderadosMasEstudiantes extends Reporte {
    public ReporteApoderadosMasEstudiantes() {
        super("Apoderados con más estudiantes", "nombre rut estudiantes",
                "select a.nombre, a.rut, count(e) from Estudiante e join e.apoderado a group by a.id, a.nombre, a.rut "
                + "having count(e) >= all (select count(x) from Estudiante x group by x.apoderado) order by a.id");
    }
}
