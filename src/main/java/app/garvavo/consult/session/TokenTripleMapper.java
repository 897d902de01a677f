/*
 * Prepends a fixed session token to each (device label, auth label) pair, giving the triple
 * StartConsultCall expects. For example, token "t" with the pair ("d", "p") yields ("t", "d",
 * "p").
 */
package app.garvavo.consult.session;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;
import kotlin.Triple;

public final class TokenTripleMapper<T, R> implements Function<Pair<String, String>, Triple<String, String, String>> {
    public final String sessionToken;

    public TokenTripleMapper(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public Triple<String, String, String> apply(Pair<String, String> pair) {
        return new Triple<>(sessionToken, pair.getFirst(), pair.getSecond());
    }
}
