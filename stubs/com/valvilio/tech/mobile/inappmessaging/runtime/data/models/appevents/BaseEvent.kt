// Stand-in for the in-app messaging SDK's app event type.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

abstract class BaseEvent
