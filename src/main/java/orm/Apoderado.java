/*
 * A guardian in one colegio, with name and rut.
 */
package orm;

import javax.persistence.*;

@Entity
public class Apoderado {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    @ManyToOne public Colegio colegio;
    public String nombre;
    public String rut;
}
