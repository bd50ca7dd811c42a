/*
 * A subject taught in one curso by one profesor.
 */
package orm;

import javax.persistence.*;

@Entity
public class Asignatura {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    public String nombre;
    @ManyToOne public Curso curso;
    @ManyToOne public Profesor profesor;
}
