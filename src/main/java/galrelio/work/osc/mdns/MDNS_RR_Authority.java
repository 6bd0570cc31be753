/*
 * Authority-section resource record with no members of its own.
 */
package galrelio.work.osc.mdns;

public class MDNS_RR_Authority extends MDNS_RR_Response{

}
