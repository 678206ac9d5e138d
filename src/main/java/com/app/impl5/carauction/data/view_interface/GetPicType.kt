/*
 * Declares the callback that receives a picked picture as a java.io.File.
 */
package com.app.impl5.carauction.data.view_interface

import java.io.File

interface GetPicType
{
   fun getFile(file: File)
}
