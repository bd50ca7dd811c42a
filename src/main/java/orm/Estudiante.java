/*
 * A student with name and rut, linked to a curso and an apoderado.
 */
package orm;

import javax.persistence.*;

@Entity
public class Estudiante {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    public String nombre;
    public String rut;
    @ManyToOne public Curso curso;
    @ManyToOne public Apoderado apoderado;
}
