/*
 * Answer-section resource record with no members of its own.
 */
package galrelio.work.osc.mdns;

public class MDNS_RR_Answer extends MDNS_RR_Response {

}
