/*
 * A school, which cursos, apoderados and profesores point to.
 */
package orm;

import javax.persistence.*;

@Entity
public class Colegio {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;
    public String nombre;
}
