// Stand-in for the OCR reader library's analyzer format codes.
package jp.co.torvora.kazashireader.jni

object AnalyzerFormat {
    const val ANALYZER_FORMAT_50002 = 50002
}
