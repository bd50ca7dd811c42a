/*
 * A dated activity of one asignatura; fields after id follow ExNihilo's value order.
 */
package orm;

import java.util.Date;

import javax.persistence.*;

@Entity
public class Actividad {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    @Temporal(TemporalType.DATE) public Date fecha;
    public String tipo;
    @ManyToOne public Asignatura asignatura;
}
