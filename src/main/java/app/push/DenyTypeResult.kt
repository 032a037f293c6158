package app.push

import org.json.JSONObject

/**
 * Response of the push API's deny-type check, kept as the JSON it came in.
 */
class DenyTypeResult(val json: JSONObject)
