/*
 * Gson type token describing List of WebIntercept for generic deserialization.
 */
package ui.viewmodel

import app.remoteconfig.WebIntercept
import com.google.gson.reflect.TypeToken

class WebInterceptListType : TypeToken<List<WebIntercept>>()
