/*
 * Gson TypeToken that captures DarkModeContentParam so the type can be used for deserialization.
 */
package push

import app.darkmode.DarkModeContentParam
import com.google.gson.reflect.TypeToken

class ResponseTypeToken : TypeToken<DarkModeContentParam>()
