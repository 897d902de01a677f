package app.service;

import s.b.q.b.p_2;

/**
 * Formats a number given two string inputs.
 */
public interface InternationalFormatter {
    p_2<InternationalFormat> formatNumber(String str, String str2);
}
