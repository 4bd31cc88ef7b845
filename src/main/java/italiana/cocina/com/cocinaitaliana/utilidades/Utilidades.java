/*
 * Declares two public static string constants that other code reads by name without creating an
 * instance.
 */
package italiana.cocina.com.cocinaitaliana.utilidades;

public class Utilidades {
    public static final String CODIGO_ID_INTERSTICIAL="YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String CODIGO_ID="YOUR_AD_UNIT_ID";
}
