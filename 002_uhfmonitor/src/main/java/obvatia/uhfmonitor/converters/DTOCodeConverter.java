/*
 * Converts a request string to a DTOCode and back for a JSF component. A numeric string becomes a
 * DTOCode holding only that ID, with empty description fields, and getAsString returns the ID as
 * text. Null input, blank input or input exactly equal to the localized lblAll label yields null.
 * Non-DTOCode values also yield null.
 */
package obvatia.uhfmonitor.converters;

import obvatia.dto.DTOCode;
import obvatia.uhfmonitor.util.Utils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.convert.FacesConverter;

@FacesConverter("DTOCodeConverter")
public class DTOCodeConverter implements Converter{

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		if(value != null && !Utils.getMessageFromResourceFile("lblAll").getSummary().equals(value) && value.trim().length() > 0){
			try{
				return new DTOCode(Long.parseLong(value),"","");
			}catch(NumberFormatException e){
                // Any string Long.parseLong rejects, such as "12a" or a number beyond the long
                // range, becomes an error message rather than an exception.
                throw new ConverterException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Conversion Error",
                        "Not a valid product group."));
			}
		}else{
			return null;
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if(value instanceof DTOCode)
			return String.valueOf(((DTOCode) value).getID());
		else 
			return null;
	}

}
