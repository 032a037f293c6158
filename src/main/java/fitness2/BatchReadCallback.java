/*
 * Holds the state that DataReadCallbackStub updates as batches arrive: the merged response, the
 * number of batches received and the holder for the final result.
 */
package fitness2;

import data.FitnessDataResponse;
import result.ResultHolder;

public final class BatchReadCallback extends DataReadCallbackStub
{
    public final ResultHolder callback;
    
    public BatchReadCallback(ResultHolder callback)
    {
        this.batchCount = 0;
        this.callback = callback;
    }

    public FitnessDataResponse result;
    public int batchCount;
}
