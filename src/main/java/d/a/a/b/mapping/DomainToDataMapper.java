/*
 * Converts a domain value back into its data-layer form.
 */
package d.a.a.b.mapping;

public interface DomainToDataMapper<DOMAIN, DATA> {

    DATA reverse(DOMAIN data);
}
