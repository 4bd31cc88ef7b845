/*
 * Immutable pair of a title and a thumbnail string, set in the constructor and read through two
 * getters.
 */
package italiana.cocina.com.cocinaitaliana.modelos;

public class PrimitivoDawer {
    private String titulo;
    private String miniatura;

    public PrimitivoDawer(String titulo, String miniatura) {
        this.titulo = titulo;
        this.miniatura = miniatura;
    }

    public String get_titulo() {
        return titulo;
    }

    public String get_miniatura() {
        return miniatura;
    }
}
