package bytes.io

// The okio types that the sink code names under these names.
typealias ByteSink = okio.Sink
typealias ByteSource = okio.Buffer
typealias ForwardingByteSink = okio.ForwardingSink
