/*
 * A checked exception that carries one int result code. Equality and hashCode depend on that code
 * alone, so `AnalyzerException(3)` equals any other instance with code 3 and prints as
 * `AnalyzerException(result=3)`.
 */
package app.analyzer;


public final class AnalyzerException extends Exception {

    public final int result;

    public AnalyzerException(int result) {
        this.result = result;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnalyzerException)) {
            return false;
        }
        AnalyzerException analyzerException = (AnalyzerException) obj;
        return this.result == analyzerException.result;
    }

    public final int hashCode() {
        return Integer.hashCode(result);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AnalyzerException(result=");
        return sb.append(result).append(')').toString();
    }
}
