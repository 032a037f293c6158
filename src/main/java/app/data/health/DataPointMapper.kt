/*
 * Converts an AppDataPoint into a DataPointViewDataModel by copying its id, type, values map and
 * three timestamps straight across. The data source is rebuilt as a new DataSource from just two
 * of its fields.
 */
package app.data.health

import app.health.model.AppDataPoint

class DataPointMapper(
    private val dataSourceMapper: DataSourceMapper,
){
    fun map(dataModel: AppDataPoint): DataPointViewDataModel {
        val dataPointId = dataModel.id
        val dataType = dataModel.dataType
        val value = dataModel.values
        val recordingTimestamp = dataModel.timestamp
        val startTimestamp = dataModel.startTime
        val endTimestamp = dataModel.endTime
        val dataSource =dataSourceMapper.let {
            val userInputDataSource = dataModel.dataSource
            // Only the source type and the user-input flag are carried over.
            DataSource(
                sourceType = userInputDataSource.sourceType,
                isUserInput = userInputDataSource.isUserInput,
            )
        }
        return DataPointViewDataModel(
            id = dataPointId,
            dataType = dataType,
            values = value,
            timestamp = recordingTimestamp,
            startTime = startTimestamp,
            endTime = endTimestamp,
            dataSource = dataSource
        )
    }
}
