/*
 * Holds the id, title, thumbnail and favorite flag of one dish, all as strings, which matches the
 * TEXT columns of the platos table. Values are set once in the constructor and only read through
 * getters.
 */
package italiana.cocina.com.cocinaitaliana.modelos;

public class Platos {
    private String id;
    private String titulo;
    private String miniatura;
    private String favorito;

    public Platos(String id, String titulo, String miniatura, String favorito) {
        this.id = id;
        this.titulo = titulo;
        this.miniatura = miniatura;
        this.favorito=favorito;
    }

    public String get_id() {
        return id;
    }

    public String get_titulo() {
        return titulo;
    }

    public String get_miniatura() {
        return miniatura;
    }

    public String get_favorito(){
        return favorito;
    }
}
