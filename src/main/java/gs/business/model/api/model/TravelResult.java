package gs.business.model.api.model;

import java.io.Serializable;

/**
 * One travel note of a user's list (getusertravellistbyuid); TravelStatus tells published notes
 * from ones to be modified, TravelType the kind of note. A row of the same shape as the travel
 * list rows (Result______), which the note list adapters show.
 */
public class TravelResult extends Result______ implements Serializable {

    private static final long serialVersionUID = 1L;
}
