#!/usr/bin/env bash
# Puts the AAR libraries on the class path and links the app's resources with Debian's aapt.
# Called by Maven in generate-sources: android-resources.sh <build dir> <framework-res.apk>
set -euo pipefail
T=$1 FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar/unpacked" "$T/aar/res"

# Unpack each AAR once; its classes.jar and libs/*.jar go into the matching classes folder.
unpack() { # scope classes-dir
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) dir="$T/aar/unpacked/$name"
    if [ -d "$dir" ] && [ "$dir" -nt "$aar" ]; then continue; fi
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$1" = main ] && [ -d "$dir/res" ]; then
      # aapt 1 does not read some aapt2 syntax: rewrite it in a copy of the library's res.
      rm -rf "$T/aar/res/$name" && cp -r "$dir/res" "$T/aar/res/$name"
      find "$T/aar/res/$name" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g; s#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$T/aar/res/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# Every library with resources of its own gets an R class in its package.
packages=""
for dir in "$T/aar/unpacked"/*/; do
  name=$(basename "$dir")
  if [ -d "$T/aar/res/$name" ] && [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$p"
  fi
done
res_args=(-S "$ROOT/src/main/res")
for r in "$T/aar/res"/*/; do res_args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res_args[@]}" --extra-packages "$packages" -J "$T/generated-sources/r" -F "$T/resources.ap_"
