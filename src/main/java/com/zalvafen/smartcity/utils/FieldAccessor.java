/*
 * Reads and writes one named field of a given object by reflection. It searches the object's
 * runtime class first and then each superclass in turn, and uses the first declaration with that
 * name. The lookup runs lazily on the first getValue or setValue call, and its result is
 * remembered, including a failed lookup. Later calls therefore reuse the same Field, or throw
 * NoSuchFieldException again.
 */
package com.zalvafen.smartcity.utils;

import java.lang.reflect.Field;

//use this class like reflect to get or set value on object
public class FieldAccessor {
	private Field field;
	private boolean fieldResolved;
	private Object target;
	private String fieldName;
	
	public FieldAccessor(Object targetObj,String field){
		if(targetObj == null){
			throw new IllegalArgumentException("obj cannot be null");
		}
		this.target = targetObj;
		this.fieldName = field;
	}
	
	private void resolveField(){
		if(!this.fieldResolved){
			// The flag is set before the search, so a failed search is never retried.
			this.fieldResolved = true;
			
			Class clazz = this.target.getClass();
			
			while(clazz != null){
				try{
					// The nearest declaring class wins, so a subclass field hides a superclass
					// field of the same name; any exception just moves the search up one class.
					Field field = clazz.getDeclaredField(fieldName);
					// Needed to reach private and protected fields.
					field.setAccessible(true);
					
					this.field = field;
					
					return;
				}catch(Exception e){
					
				}finally{
					// This also runs when the field is found, but the return value is already
					// fixed by then, so it only matters when the lookup fails.
					clazz = clazz.getSuperclass();
				}
			}
		}
	}
	
	public Object getValue() throws IllegalAccessException,NoSuchFieldException{
		this.resolveField();
		
		if(this.field == null){
			throw new NoSuchFieldException();
		}
		try{
			return this.field.get(this.target);
		}catch(ClassCastException e){
			throw new IllegalArgumentException("unable to cast object");
		}
	}
	
	public void setValue(Object value) throws IllegalAccessException,NoSuchFieldException{
		this.resolveField();
		
		if(this.field == null){
			throw new NoSuchFieldException();
		}
		
		this.field.set(target, value);
	}

}
