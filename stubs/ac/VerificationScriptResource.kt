// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// a verification vendor's script.
package ac

import java.net.URL

class VerificationScriptResource(val vendorKey: String, val resourceUrl: URL, val verificationParameters: String)
