/*
 * One day's attendance of an estudiante; only the date part of dia is stored.
 */
package orm;

import java.util.Date;

import javax.persistence.*;

@Entity
public class Asistencia {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    @Temporal(TemporalType.DATE) public Date dia;
    public boolean asistio;
    @ManyToOne public Estudiante estudiante;
}
