/*
 * Converts a data-layer value into its domain model form.
 */
package d.a.a.b.mapping;

public interface Mapper<DATA, DOMAIN> {

    DOMAIN map(DATA data);
}
