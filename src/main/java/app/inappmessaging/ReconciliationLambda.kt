package app.inappmessaging

import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.InAppMessageType
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message
import com.valvilio.tech.mobile.inappmessaging.runtime.workmanager.workers.MessageEventReconciliationWorker
import inapp.mapping.IamLogger

// Reconciliation probe: once a campaign's events are complete, its id is queued as ready
// for display, in the tooltip queue or the general queue depending on the message type.
class ReconciliationLambda(
    private val worker: MessageEventReconciliationWorker,
) : (Message, Set<*>) -> Unit {
    override fun invoke(message: Message, events: Set<*>) {
        // A campaign that is not ready is skipped with no queueing and no log.
        if (worker.g.isCampaignReady(message, events)) {
            val readyRepository = worker.i
            val campaignId = message.campaignId
            val campaign = readyRepository.messageRepository.getMessages()[campaignId]
            // A ready id missing from the message repository is not queued, but the ready log line
            // below is still written.
            if (campaign != null) {
                val readyIds = if (campaign.type == InAppMessageType.TOOLTIP.typeId) {
                    readyRepository.readyTooltipIds
                } else {
                    readyRepository.readyMessageIds
                }
                // The set itself is the lock, so other code that reads or writes it must
                // synchronize on this same object.
                synchronized(readyIds) {
                    readyIds.add(campaignId)
                }
            }
            IamLogger("IAM_MsgEventReconWorker").log("Ready message: ${message.messagePayload.header}")
        }
    }
}
