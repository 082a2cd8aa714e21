package sqldatabase;

/**
 * Shared state between the SQL delete worker and its callers: the same connection data, flags and
 * pin mappings as the select block keeps.
 */
public class sqlDeleteModell extends sqlSelectModell {
}
