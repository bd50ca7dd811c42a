/*
 * A class of one colegio, shown as nivel followed by letra.
 */
package orm;

import javax.persistence.*;

@Entity
public class Curso {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    public int nivel;
    public String letra;
    @ManyToOne public Colegio colegio;
}
