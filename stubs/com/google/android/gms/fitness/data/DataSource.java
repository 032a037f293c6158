// Stands in for Google Fit (play-services-fitness, not served here): where a data set comes from.
// Its stream identifier joins the type name, the kind, the app package and the stream name (a
// manual entry uses the stream name "user_input").
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String appPackageName;
    private final String streamName;

    private DataSource(Builder builder) {
        this.dataType = builder.dataType;
        this.type = builder.type;
        this.appPackageName = builder.appPackageName;
        this.streamName = builder.streamName;
    }

    public DataType getDataType() { return dataType; }

    public int getType() { return type; }

    public String getAppPackageName() { return appPackageName; }

    public String getStreamName() { return streamName; }

    public String getStreamIdentifier() {
        return (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName()
                + (appPackageName == null ? "" : ":" + appPackageName) + (streamName.isEmpty() ? "" : ":" + streamName);
    }

    @Override
    public String toString() { return "DataSource{" + getStreamIdentifier() + "}"; }

    public static final class Builder {
        private DataType dataType;
        private int type = -1;
        private String appPackageName;
        private String streamName = "";

        public Builder setDataType(DataType dataType) { this.dataType = dataType; return this; }

        public Builder setType(int type) { this.type = type; return this; }

        public Builder setAppPackageName(String packageName) { this.appPackageName = packageName; return this; }

        public Builder setStreamName(String streamName) {
            if (streamName == null) throw new IllegalArgumentException("Must specify a valid stream name");
            this.streamName = streamName;
            return this;
        }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
