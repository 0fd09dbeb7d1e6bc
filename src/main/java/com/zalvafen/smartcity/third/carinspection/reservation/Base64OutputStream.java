package com.zalvafen.smartcity.third.carinspection.reservation;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data to another OutputStream, given in the constructor, and
 * encodes/decodes to/from Base64 notation on the fly.
 */
public class Base64OutputStream extends FilterOutputStream {

    private boolean encode;
    private int     position;
    private byte[]  buffer;
    private int     bufferLength;
    private int     lineCount;
    private boolean breakLines;
    private boolean bypass;
    private int     flags;
    private byte[]  outputBuffer;    // holds last converted group of bytes
    private byte[]  decodabet;

    /**
     * Constructs a {@link Base64OutputStream} in either encode or decode mode.
     * 
     * @param out the {@link java.io.OutputStream} to which data will be
     *            written.
     * @param options Specified options: bit 1 selects encoding, bit 8
     *            breaks encoded output into lines.
     */
    public Base64OutputStream( OutputStream out, int options ) {

        super( out );
        breakLines   = ( options & 8 ) != 0;
        encode       = ( options & 1 ) != 0;
        bufferLength = encode ? 3 : 4;
        buffer       = new byte[ bufferLength ];
        position     = 0;
        lineCount    = 0;
        bypass       = false;
        outputBuffer = new byte[ 4 ];
        flags        = options;
        decodabet    = Base64.getDecodabet( options );

    }  // end constructor

    /**
     * Flushes the pending bytes and closes the stream.
     */
    @Override
	public void close() throws IOException {

        // 1. Ensure that pending characters are written
        try {
            flushBuffer();
        } finally {
            // 2. Actually close the stream
            // Base class both flushes and closes.
            super.close();
        }

        buffer = null;
        out    = null;

    }   // end close

    /**
     * Pads the buffer without closing the stream.
     */
    public void flushBuffer() throws IOException {

        // 1. Check to see if we need to encode any from the buffer
        if ( position > 0 ) {

            if ( encode ) {
                out.write( Base64.encode3to4( outputBuffer, buffer, position, flags ) );
                position = 0;

            } else {
                throw new IOException( "Base64 input not properly padded." );

            }
        }   // end if: some padding needed

    }   // end method flushBuffer

    /**
     * Writes the byte to the output stream after converting to/from Base64
     * notation. When encoding, bytes are buffered three at a time before the
     * output stream actually gets a write() call. When decoding, bytes are
     * buffered four at a time.
     * 
     * @param theByte the byte to write
     */
    @Override
	public void write( int theByte ) throws IOException {

        // Encoding suspended?
        if ( bypass ){ 
        	out.write( theByte );
        	return;
        }

        // Encode?
        if ( encode ) {
            buffer[ position++ ] = (byte) theByte;
            if ( position >= bufferLength )  // Enough to encode.
            {

                out.write( Base64.encode3to4( outputBuffer, buffer, bufferLength, flags ) );
                lineCount += 4;

                if ( breakLines && lineCount >= 76 ) {
                    out.write( 10 );
                    lineCount = 0;
                }   // end if: end of line

                       // Scrub the input buffer
                position = 0;
            }   // end if: enough to output
        } else {
        	
            // Skip whitespace, reject other invalid characters.
            if (this.decodabet[theByte & 127] > -5) {
                    this.buffer[this.position++] = (byte)theByte;
                                if (this.position >= this.bufferLength) {
                        int len = Base64.decode4to3(this.buffer, 0, this.outputBuffer, 0, this.flags);
                        this.out.write(this.outputBuffer, 0, len);
                        this.position = 0;
                }
            } else if (this.decodabet[theByte & 127] != -5) {
            throw new IOException("Invalid character in Base64 data.");
           }
        }   // end else: decode
    
      }	// end write

    /**
     * Calls {@link #write(int)} repeatedly until <var>len</var> bytes are
     * written.
     * 
     * @param theBytes array from which to read bytes
     * @param off offset for array
     * @param len max number of bytes to read into array
     */
    @Override
	public void write( byte[] theBytes, int off, int len ) throws IOException {

        // Encoding suspended?
        if ( bypass ){ 
        	out.write( theBytes, off, len );
        	return;
        }

        for ( int i = 0; i < len; i++ ) {
            write( theBytes[ off + i ] );
        }   // end for: each byte written

    }   	// end write
}
