/*
 * One numeric grade of an estudiante in an asignatura.
 */
package orm;

import javax.persistence.*;

@Entity
public class Nota {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    public double valor;
    @ManyToOne public Asignatura asignatura;
    @ManyToOne public Estudiante estudiante;
}
