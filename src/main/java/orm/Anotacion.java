/*
 * A positive or negative remark on an estudiante, written by a profesor.
 */
package orm;

import javax.persistence.*;

@Entity
public class Anotacion {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    public boolean positiva;
    public String descripcion;
    @ManyToOne public Estudiante estudiante;
    @ManyToOne public Profesor profesor;
}
