/*
 * Pairs a "graph" list of range entries with a "data" list of dated points, both parsed by Gson
 * and compared element by element through List equality.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckGraph : ApiModel() {

    @SerializedName("graph")
    var graph: List<HealthCheckGraphInfo>? = null

    @SerializedName("data")
    var data: List<HealthCheckGraphData>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckGraph) return false

        if (graph != other.graph) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Either list may be null, and a null list adds 0 to the hash.
        var result = graph.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String = "HealthCheckGraph(graph=$graph, data=$data)"
}
