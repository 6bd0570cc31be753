package galrelio.work.osc.mdns;

//-------------------
// RESOURCE RECORDS
//-------------------
public class MDNS_RR_Additional extends MDNS_RR_Response{

}
